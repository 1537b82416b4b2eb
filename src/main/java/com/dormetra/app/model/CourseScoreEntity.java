/*
 * Holds a response's score_list of Song entries on top of the NormalResult fields; the list stays
 * null unless it is set.
 */
package com.dormetra.app.model;

import java.util.List;

public class CourseScoreEntity extends NormalResult {

    public List<Song> score_list;

    public List<Song> getScore_list() {
        return score_list;
    }

    public void setScore_list(List<Song> score_list) {
        this.score_list = score_list;
    }
}
