/*
 * Holds a level_list of LevelListDTO entries on top of NormalResult. Each entry carries numeric
 * ids and types, a seq value, and name/subname strings, all exposed as public fields with plain
 * getters and setters.
 */
package com.dormetra.app.model;

import java.util.List;

public class YinLieBigEntity extends NormalResult {
    public List<LevelListDTO> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelListDTO> level_list) {
        this.level_list = level_list;
    }

    public List<LevelListDTO> level_list;

    /**
     * Plain data with no validation. Each setter stores its argument as given, and nothing here
     * sorts entries by seq.
     */
    public static class LevelListDTO {
        public int challenge_type;
        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int game_type;
        public int level_id;
        public String name;
        public int seq;
        public String subname;

        public int getChallenge_type() {
            return challenge_type;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getName() {
            return name;
        }

        public int getSeq() {
            return seq;
        }

        public String getSubname() {
            return subname;
        }

        public void setChallenge_type(int challenge_type) {
            this.challenge_type = challenge_type;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }
    }
}
