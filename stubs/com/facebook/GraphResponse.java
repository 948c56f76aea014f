// Stand-in for the Facebook SDK's GraphResponse: the response a Graph request's callback gets
// along with the answered object; the app reads nothing from it.
package com.facebook;

public class GraphResponse {
}
