// Stand-in for Play services' Api.ApiOptions marker interface, under the package the files use.
package client;

public interface ApiOptions {
}
