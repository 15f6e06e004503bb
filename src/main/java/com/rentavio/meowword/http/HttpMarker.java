/*
 * An empty package-private class with no members or behaviour.
 */
package com.rentavio.meowword.http;

class HttpMarker {
}
