package app.core;

public class BillingSecurity {
}
