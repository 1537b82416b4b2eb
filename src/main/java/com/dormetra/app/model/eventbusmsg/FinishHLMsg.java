/*
 * Empty class whose type alone carries meaning to a receiver.
 */
package com.dormetra.app.model.eventbusmsg;

public class FinishHLMsg {
}
