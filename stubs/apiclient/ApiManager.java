// Stands in for Play services' GoogleApiManager; no member is used.
package apiclient;

public class ApiManager {
}
