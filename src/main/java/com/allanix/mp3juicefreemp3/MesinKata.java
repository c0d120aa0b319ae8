/*
 * Holds one search result's title, artwork URL, ID and duration as strings.
 */
package com.allanix.mp3juicefreemp3;

class MesinKata {
    String artwork_url;
    String title;
    String duration;
    String id;
}
