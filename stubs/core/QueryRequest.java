package core;

/**
 * Stand-in for an ads-service query request: its id and data.
 */
public class QueryRequest extends QueryRequestBase {
    public String id;
    public String data;
}
