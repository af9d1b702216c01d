package core;

/**
 * Stand-in for the result of an ads-service response.
 */
public class ResponseResult {
}
