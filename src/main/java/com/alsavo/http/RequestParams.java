/*
 * Form fields for DDHttp.POST, sent in the order they were put; null values are left out.
 */
package com.alsavo.http;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, String> {
}
