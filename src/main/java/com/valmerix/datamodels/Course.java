/*
 * A course record made Serializable so it can travel in Intent extras and fragment arguments.
 */
package com.valmerix.datamodels;

import java.io.Serializable;

public class Course implements Serializable {
    public String id;
    public String title;
}
