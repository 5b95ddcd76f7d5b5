/*
 * Plain mutable Record carrying three int tags and no behaviour.
 */
package app.model.impl;

import app.model.base.Record;

public class TaggedRecord implements Record {

    public int primaryTag;
    public int secondaryTag;
    public int tertiaryTag;
}
