/*
 * Adds four int fields to the two inherited from RootRecord.
 */
package app.model.impl;

import app.model.base.Record;

public class LinkedRecord extends RootRecord implements Record {

    public int kind;
    public int flags;
    public int count;
    public int mode;
}
