/** Stand-in for the Pangolin ad SDK's FilterWord: one reason a user can give for disliking an ad (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

/**
 * A dislike reason.
 */
public class FilterWord {

    private final String id;
    private final String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
