/*
 * Bundles an integer map id, a name and an integer type, all set by the single constructor.
 */
package com.dormetra.app.model;

public class QPBiaoQingEntity {
    public QPBiaoQingEntity(int mapId, String name, int type) {
        this.mapId = mapId;
        this.name = name;
        this.type = type;
    }
    public int mapId;
    public String name;
    public int type;
}
