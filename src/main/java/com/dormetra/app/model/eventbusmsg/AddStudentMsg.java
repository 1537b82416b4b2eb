/*
 * Has no fields, so only its class tells a receiver anything.
 */
package com.dormetra.app.model.eventbusmsg;

public class AddStudentMsg {
}
