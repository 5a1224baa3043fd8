/*
 * Gson fills items from a reply's items array and leaves it null when that field is absent.
 */
package com.valmerix.datamodels

class CourseDetailsObject(val items: List<String>?)
