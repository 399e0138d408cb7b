/*
 * Declares a public class in the JSON package with no members.
 */
package com.cybelix.game.client.json;

public class JsonParser {
}
