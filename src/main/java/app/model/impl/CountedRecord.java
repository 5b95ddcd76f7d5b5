/*
 * Plain mutable Record holding two int values with no behaviour.
 */
package app.model.impl;

import app.model.base.Record;

public class CountedRecord implements Record {

    public int primaryValue;
    public int secondaryValue;
}
