/*
 * Adds one int field to the inherited rank and label.
 */
package app.model.impl;

import app.model.base.Record;

public class ChildRecord extends BasicRecord implements Record {

    public int childFlags;
}
