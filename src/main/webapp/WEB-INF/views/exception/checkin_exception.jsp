<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>外部カタログエラー</title></head>
<body>
<h1>外部カタログエラー</h1>
<p><c:out value="${messageContent}" /></p>
</body>
</html>
