/*
 * Plain mutable Record with a single int field, index.
 */
package app.model.impl;

import app.model.base.Record;

public class IndexedRecord implements Record {
    public int index;
}
