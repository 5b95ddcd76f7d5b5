package app.model.impl;

import app.model.base.Record;

/**
 * Base record type for linked and extended records.
 */
public class RootRecord implements Record {

    /**
     * Shared by LinkedRecord and ExtendedRecord through inheritance.
     */
    public int rootValue;
    public int rootIndex;
}
