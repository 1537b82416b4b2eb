/*
 * Marker class with no state; receivers can match only on its type.
 */
package com.dormetra.app.model.eventbusmsg;

public class FlushHomeworkMsg {
}
