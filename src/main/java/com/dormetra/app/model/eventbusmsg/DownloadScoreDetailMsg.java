/*
 * Marker class with no fields; receivers act on its type alone.
 */
package com.dormetra.app.model.eventbusmsg;

public class DownloadScoreDetailMsg {
}
