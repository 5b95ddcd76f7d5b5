/*
 * Plain mutable Record holding two ints, and ChildRecord extends it.
 */
package app.model.impl;

import app.model.base.Record;

public class BasicRecord implements Record {

    public int rank;
    public int label;
}
