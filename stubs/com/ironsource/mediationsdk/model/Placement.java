// Stand-in for the ironSource ad SDK: the placement a rewarded video is shown for (see IronSource).
package com.ironsource.mediationsdk.model;

public final class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
