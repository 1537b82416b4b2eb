/*
 * Plain holder for one recommended search item, with six public fields and a getter and a setter
 * for each. It does not extend NormalResult and is the element type of the list in
 * RecommendListResult.
 */
package com.dormetra.app.model;

public class RecommendEntity {

    public int create_time;
    public int Id;
    public String name;
    public int type;
    public int seq;
    /**
     * Stored apart from Id; nothing in this class links the two.
     */
    public int obj_id;

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }
}
