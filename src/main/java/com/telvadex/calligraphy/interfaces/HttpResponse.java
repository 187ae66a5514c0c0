/*
 * Two callbacks keyed by url: one carries an error message, the other a BaseEntity.
 */
package com.telvadex.calligraphy.interfaces;

import com.telvadex.calligraphy.entity.BaseEntity;

public interface HttpResponse {
    void httpError(String url,String erroMessage);
    void response(String url,BaseEntity baseEntity);
}
