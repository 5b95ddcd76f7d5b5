/*
 * Bundles a FirstModel and a SecondModel into one ModelEntry, both fixed when it is built.
 */
package app.upload;

public class ModelPair implements ModelEntry {
    public final FirstModel first;
    public final SecondModel second;

    public ModelPair(FirstModel first, SecondModel second) {
        this.first = first;
        this.second = second;
    }
}
