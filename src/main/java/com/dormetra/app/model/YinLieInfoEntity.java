/*
 * Holds a sublevel_list of SublevelListDTO entries on top of NormalResult. Each entry has a name,
 * an int read_time and an int sublevel_id; here both numbers are primitives, unlike the nullable
 * Integer fields in SublevelInfoBean.
 */
package com.dormetra.app.model;

import java.util.List;

public class YinLieInfoEntity extends NormalResult {
    public List<SublevelListDTO> getSublevel_list() {
        return sublevel_list;
    }

    public void setSublevel_list(List<SublevelListDTO> sublevel_list) {
        this.sublevel_list = sublevel_list;
    }

    public List<SublevelListDTO> sublevel_list;

    public static class SublevelListDTO {
        public String name;
        public int read_time;
        public int sublevel_id;

        public String getName() {
            return name;
        }

        public int getRead_time() {
            return read_time;
        }

        public int getSublevel_id() {
            return sublevel_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRead_time(int read_time) {
            this.read_time = read_time;
        }

        public void setSublevel_id(int sublevel_id) {
            this.sublevel_id = sublevel_id;
        }
    }
}
