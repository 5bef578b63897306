/*
 * Names two kinds of source, UNKNOWN and ANDROID_FIREBASE.
 */
package app.core;

public enum SourceType {
    UNKNOWN,
    ANDROID_FIREBASE;

    SourceType() {
    }
}
