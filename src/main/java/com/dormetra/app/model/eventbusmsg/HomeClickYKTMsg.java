/*
 * Carries no data; only its class distinguishes it from other messages.
 */
package com.dormetra.app.model.eventbusmsg;

public class HomeClickYKTMsg {
}
