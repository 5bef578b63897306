package app.core;

public class WorkRecordDao {
}
