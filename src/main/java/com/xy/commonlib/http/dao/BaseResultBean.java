package com.xy.commonlib.http.dao;

/**
 * The envelope read only for its code and msg, before the reply is parsed as its full type.
 */
public class BaseResultBean extends DataResponse<Object> {
}
