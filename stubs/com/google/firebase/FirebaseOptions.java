// Stand-in for Firebase core's FirebaseOptions: the project identifiers an app is initialized
// with, accepted and not kept. The stand-ins reach their one local server whatever these say.
package com.google.firebase;

public final class FirebaseOptions {

    private FirebaseOptions() {
    }

    public static final class Builder {

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Builder setProjectId(String projectId) {
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions();
        }
    }
}
