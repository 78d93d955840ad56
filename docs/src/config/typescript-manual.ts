
// Functions written by hand
