package com.norvedex.panorama.event;

/**
 * Answer of the street-view lookup at a point: success when a panorama exists, result its id.
 */
public class PanoramaEvent {
    public boolean success;
    public String result;
}
