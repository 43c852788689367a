/*
 * Lists the three HTTP methods: GET, POST and DELETE.
 */
package io.agora.mccex;

public enum HttpMethod {
   GET,
   POST,
   DELETE;
}
