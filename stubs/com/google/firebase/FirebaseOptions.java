// Stand-in for Firebase core's FirebaseOptions: the project identifiers an app is initialized
// with. The stand-ins reach their one local server whatever these say.
package com.google.firebase;

public final class FirebaseOptions {

    private final String applicationId;
    private final String projectId;

    private FirebaseOptions(String applicationId, String projectId) {
        this.applicationId = applicationId;
        this.projectId = projectId;
    }

    public static final class Builder {

        private String applicationId;
        private String projectId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(applicationId, projectId);
        }
    }
}
