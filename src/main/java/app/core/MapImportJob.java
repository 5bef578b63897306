package app.core;

public class MapImportJob {
}
