// Stand-in for the Branch deep-link SDK's error of a failed request (not served by a Maven registry).
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
