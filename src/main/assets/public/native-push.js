// Run before the page: its push notifications reach the app natively.
window.nativePush = true;
