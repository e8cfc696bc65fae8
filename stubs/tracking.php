<?php
// Stand-in for the two companies' tracking servers, run by PHP's built-in server:
//   php -S 127.0.0.1:8081 stubs/tracking.php
// A form POST of track_no to .../index.php/track_history or .../track_details, under either app's
// path, answers that shipment's history rows or its details record from shipments.json, and a
// code other than "200" with empty data for a number it doesn't hold.
$path = parse_url($_SERVER['REQUEST_URI'], PHP_URL_PATH);
if ($_SERVER['REQUEST_METHOD'] !== 'POST'
        || !preg_match('#^/(tracking_php|express_tracking_php)/index\.php/track_(history|details)$#', $path, $match)) {
    http_response_code(404);
    return;
}
$shipments = json_decode(file_get_contents(__DIR__ . '/shipments.json'), true);
$number = $_POST['track_no'] ?? '';
header('Content-Type: application/json');
if (!isset($shipments[$number])) {
    echo json_encode(['code' => '404', 'data' => []]);
} elseif ($match[2] === 'history') {
    echo json_encode(['code' => '200', 'data' => $shipments[$number]['history']]);
} else {
    echo json_encode(['code' => '200', 'data' => [$shipments[$number]['details']]]);
}
