/*
 * Bundles two integer map ids, one named for showing and one for drawing, with a name and an
 * integer type, all set by the single constructor.
 */
package com.dormetra.app.model;

public class QPFlagEntity {
    public QPFlagEntity(int showMapId, int drawMapId, String name, int type) {
        this.showMapId = showMapId;
        this.drawMapId = drawMapId;
        this.name = name;
        this.type = type;
    }
    public int showMapId;
    public int drawMapId;
    public String name;
    public int type;
}
