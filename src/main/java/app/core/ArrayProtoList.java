package app.core;

public class ArrayProtoList {
}
