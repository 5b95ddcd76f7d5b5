package app.core.validation.patchers;

import com.google.gson.annotations.SerializedName;

/**
 * Names the class of a plug-in (a validator, a patcher, a credentials provider) to be created by
 * reflection; T is the type the created object must have.
 */
public class ValidatorSpec<T> {
    /**
     * The JSON key is "type"; className() returns the value unchanged.
     */
    @SerializedName("type")
    public final String type;

    public ValidatorSpec(String type) {
        this.type = type;
    }

    public String className() {
        return type;
    }
}
