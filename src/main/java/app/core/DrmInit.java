package app.core;

public class DrmInit {
}
