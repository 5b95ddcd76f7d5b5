package app.model.impl;

import app.model.base.Record;

/**
 * Extended record with additional fields.
 */
public class ExtendedRecord extends RootRecord implements Record {

    /**
     * These two fields sit alongside the root fields inherited from RootRecord.
     */
    public int extraKind;
    public int extraFlags;
}
