/*
 * Models a response whose marker_list holds OrganizationEntity items; the list stays null when the
 * key is absent, so check it before use.
 */
package com.dormetra.app.model;

import java.util.List;

public class MarkerListEntity extends NormalResult {

    public List<OrganizationEntity> marker_list;

    public List<OrganizationEntity> getMarker_list() {
        return marker_list;
    }

    public void setMarker_list(List<OrganizationEntity> marker_list) {
        this.marker_list = marker_list;
    }
}
