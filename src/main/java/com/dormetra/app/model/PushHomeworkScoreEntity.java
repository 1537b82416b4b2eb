/*
 * Packs a score id, keyboard, tempo and name into a Parcelable so they can be passed between
 * Android components. The four-argument constructor builds an instance directly, and the Parcel
 * constructor rebuilds one from what writeToParcel wrote.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushHomeworkScoreEntity implements Parcelable {

    public int score_id;
    public String keyboard;
    public int tempo;
    public String name;

    public PushHomeworkScoreEntity(int score_id, String keyboard, int tempo, String name) {
        this.score_id = score_id;
        this.keyboard = keyboard;
        this.tempo = tempo;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcel order: score_id, keyboard, name, tempo (must match the Parcel constructor)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score_id);
        dest.writeString(keyboard);
        dest.writeString(name);
        dest.writeInt(tempo);
    }
    /**
     * Reads name before tempo, following writeToParcel rather than the field or argument order.
     * Swapping them would read a string slot as an int.
     */
    public PushHomeworkScoreEntity(Parcel in) {
        score_id = in.readInt();
        keyboard = in.readString();
        name = in.readString();
        tempo = in.readInt();
    }

    public static final Creator<PushHomeworkScoreEntity> CREATOR = new Creator<PushHomeworkScoreEntity>() {
        @Override
        public PushHomeworkScoreEntity createFromParcel(Parcel in) {
            return new PushHomeworkScoreEntity(in);
        }

        @Override
        public PushHomeworkScoreEntity[] newArray(int size) {
            return new PushHomeworkScoreEntity[size];
        }
    };
}
