/*
 * Carries one note event as three mutable fields: an integer note, an integer number and a
 * fractional start value, each read and written through plain accessors.
 */
package com.dormetra.app.model;

public class BeatNoteEntity {

    public int note;
    public int number;
    public double start;

    public int getNote() {
        return note;
    }

    public int getNumber() {
        return number;
    }

    public double getStart() {
        return start;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStart(double start) {
        this.start = start;
    }
}
