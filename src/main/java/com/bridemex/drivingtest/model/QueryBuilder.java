package com.bridemex.drivingtest.model;

/**
 * Describes one query for Database.runQuery: type 100 SELECT, 101 UPDATE, 102 INSERT on tableName,
 * using the first columnCount fields.
 */
public final class QueryBuilder {
	public QueryField[] fields = new QueryField[6];
	public int queryType;
	public String tableName;
	public int columnCount;
	public String where;
	public String orderBy;
	public String groupBy;
}
